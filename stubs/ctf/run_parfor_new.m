% Stand-in for the compiled function run_parfor_new, which is not in the sources:
% returns the squares of 1:n, computed in a parfor loop.
function squares = run_parfor_new(n)
  squares = zeros(1, n);
  parfor k = 1:n
    squares(k) = k^2;
  end
end
